// Stand-in for Minecraft's ModelPart: boxes and children drawn as quads through the pose.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class ModelPart {
    public record Cube(float x1, float y1, float z1, float x2, float y2, float z2) {}

    public float x, y, z;
    public float f_104203_;
    public float f_104204_;
    public float f_104205_;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new IllegalArgumentException("Can't find part " + name);
        return child;
    }

    /**
     * This part has no visible flag, unlike the real one, so it is drawn every time.
     */
    public void m_104306_(PoseStack poseStack, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) {
        poseStack.m_85836_();
        poseStack.m_85837_(x / 16.0F, y / 16.0F, z / 16.0F);
        poseStack.mulPose(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
        Matrix4f m = poseStack.m_85850_().m_252922_();
        for (Cube c : cubes) {
            float[][] faces = {
                    {c.x1, c.y1, c.z1, c.x2, c.y1, c.z1, c.x2, c.y2, c.z1, c.x1, c.y2, c.z1},
                    {c.x1, c.y1, c.z2, c.x1, c.y2, c.z2, c.x2, c.y2, c.z2, c.x2, c.y1, c.z2},
                    {c.x1, c.y1, c.z1, c.x1, c.y1, c.z2, c.x2, c.y1, c.z2, c.x2, c.y1, c.z1},
                    {c.x1, c.y2, c.z1, c.x2, c.y2, c.z1, c.x2, c.y2, c.z2, c.x1, c.y2, c.z2},
                    {c.x1, c.y1, c.z1, c.x1, c.y2, c.z1, c.x1, c.y2, c.z2, c.x1, c.y1, c.z2},
                    {c.x2, c.y1, c.z1, c.x2, c.y1, c.z2, c.x2, c.y2, c.z2, c.x2, c.y2, c.z1}};
            for (float[] f : faces) {
                for (int i = 0; i < 12; i += 3) {
                    // Each vertex gets normal (0, 1, 0) and corner UVs of 0 or 1, not the face's
                    // normal and the cube's texture offsets.
                    buffer.m_252986_(m, f[i] / 16.0F, f[i + 1] / 16.0F, f[i + 2] / 16.0F).m_85950_(r, g, b, a)
                            .m_7421_(i == 0 || i == 9 ? 0 : 1, i < 6 ? 0 : 1).m_86008_(overlay).m_85969_(light).m_5601_(0, 1, 0).m_5752_();
                }
            }
        }
        children.values().forEach(child -> child.m_104306_(poseStack, buffer, light, overlay, r, g, b, a));
        poseStack.m_85849_();
    }
}
