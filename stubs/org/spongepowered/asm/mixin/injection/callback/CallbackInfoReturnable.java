// Stand-in for Mixin's CallbackInfoReturnable.
package org.spongepowered.asm.mixin.injection.callback;

/**
 * Empty here; Mixin's class can set a return value and cancel.
 */
public class CallbackInfoReturnable<R> {}
