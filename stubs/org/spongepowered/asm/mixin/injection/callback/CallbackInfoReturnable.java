// Stand-in for Mixin's CallbackInfoReturnable.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfoReturnable<R> {
    private R returnValue;

    public R getReturnValue() { return returnValue; }

    public void setReturnValue(R value) { this.returnValue = value; }
}
