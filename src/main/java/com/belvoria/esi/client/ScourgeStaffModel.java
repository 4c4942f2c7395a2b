/*
 * Points GeckoLib at the Scourge staff's geometry, texture and animation files in the esi
 * namespace, returning the same paths for every StaffItem passed in.
 */
package com.belvoria.esi.client;

import com.belvoria.esi.item.StaffItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ScourgeStaffModel extends GeoModel<StaffItem> {

    @Override
    public ResourceLocation getModelResource(StaffItem animatable) {
        // For client assets this resolves under assets/esi, here to the geo folder.
        return new ResourceLocation("esi", "geo/scourge_staff.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(StaffItem animatable) {
        return new ResourceLocation("esi", "textures/item/scourge_staff.png");
    }

    @Override
    public ResourceLocation getAnimationResource(StaffItem animatable) {
        return new ResourceLocation("esi", "animations/scourge_staff.animation.json");
    }
}
