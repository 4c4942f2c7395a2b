package com.belvoria.esi.client;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.HumanoidArm;

/**
 * Arm pose for holding a staff raised in front of the body.
 */
public final class StaffArmPose {

    private StaffArmPose() {}

    /**
     * Built once when this class is first loaded, which is why client setup calls init.
     */
    public static final HumanoidModel.ArmPose RAISE_STAFF = HumanoidModel.ArmPose.create(
            "esi_raise_staff", false, (model, entity, arm) -> {
                ModelPart armPart = arm == HumanoidArm.RIGHT ? model.f_102811_ : model.f_102812_;
                armPart.f_104203_ = -1.75F; // arm raised forward
                // The second and third rotations flip sign for the left arm, so the two sides
                // mirror each other.
                armPart.f_104204_ = arm == HumanoidArm.RIGHT ? -0.15F : 0.15F;
                armPart.f_104205_ = arm == HumanoidArm.RIGHT ? -0.1F : 0.1F;
            });

    /** Loads this class so the arm pose gets created. */
    public static void init() {
        // Reading the static final field is what forces class initialisation, and with it the
        // creation of the pose.
        if (RAISE_STAFF == null) {
            throw new IllegalStateException("ArmPose não inicializada");
        }
    }
}
