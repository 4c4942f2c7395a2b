// Stand-in for Minecraft's TextureSheetParticle: a particle showing one sprite.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public abstract class TextureSheetParticle extends SingleQuadParticle {
    private TextureAtlasSprite sprite;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        super(level, x, y, z, xd, yd, zd);
    }

    protected void m_108337_(TextureAtlasSprite sprite) { this.sprite = sprite; }

    public void m_108335_(SpriteSet sprites) { m_108337_(sprites.get(f_107223_)); }

    public TextureAtlasSprite getSprite() { return sprite; }
}
