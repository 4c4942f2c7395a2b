package com.belvoria.esi.common;

/**
 * Which kind of surge manifests.
 */
public enum SurgeType {
    /**
     * Constant order gives the ordinal values; reordering changes anything keyed on ordinal().
     */
    SCOURGE,
    BANE
}
