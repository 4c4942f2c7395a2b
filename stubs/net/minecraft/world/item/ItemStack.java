// Stand-in for Minecraft's ItemStack: item, count, tag (damage, enchantments) and the tooltip.
package net.minecraft.world.item;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import com.google.common.collect.Multimap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    private final Item item;
    private int count;
    @Nullable
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item.m_5456_();
        this.count = count;
    }

    public Item m_41720_() { return item; }

    public boolean isEmpty() { return item == Items.AIR || count <= 0; }

    public boolean m_150930_(Item other) { return item == other; }

    @Nullable
    public CompoundTag getTag() { return tag; }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public ItemStack m_41777_() {
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) copy.tag = tag.copy();
        return copy;
    }

    public int m_41776_() { return item.getMaxDamage(); }

    public int m_41773_() { return tag == null ? 0 : tag.m_128451_("Damage"); }

    public void m_41721_(int damage) { m_41784_().m_128405_("Damage", Math.max(0, damage)); }

    /**
     * Unlike Minecraft, this has no client-side or creative-mode check, no Unbreaking roll and no
     * broken-item stat.
     */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (m_41776_() <= 0) return;
        m_41721_(m_41773_() + amount);
        if (m_41773_() >= m_41776_()) {
            onBroken.accept(entity);
            count--;
            m_41721_(0);
        }
    }

    public void enchant(Enchantment enchantment, int level) {
        // Minecraft keeps Enchantments as a list of id and lvl compounds; here it is a compound
        // keyed by id, so enchanting again overwrites the level.
        CompoundTag enchantments = m_41784_().getCompound("Enchantments");
        enchantments.m_128405_(String.valueOf(ForgeRegistries.ENCHANTMENTS.getKey(enchantment)), level);
        tag.put("Enchantments", enchantments);
    }

    public int getUseDuration() { return item.m_8105_(this); }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) { return item.m_7203_(level, player, hand); }

    public void onUseTick(Level level, LivingEntity entity, int remaining) { item.m_5929_(level, entity, this, remaining); }

    public void releaseUsing(Level level, LivingEntity entity, int timeLeft) { item.m_5551_(this, level, entity, timeLeft); }

    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot) { return item.m_7167_(slot); }

    public Component getHoverName() { return Component.m_237115_(item.getDescriptionId()); }

    public List<Component> getTooltipLines(@Nullable Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        lines.add(getHoverName());
        item.m_7373_(this, player == null ? null : player.m_9236_(), lines, flag);
        DecimalFormat format = new DecimalFormat("#.##");
        // Only the main-hand slot is listed, as plain text; Minecraft lists every slot under
        // headings, with translated, coloured lines.
        if (tag == null || (tag.m_128451_("HideFlags") & 2) == 0) getAttributeModifiers(EquipmentSlot.MAINHAND).forEach((attribute, modifier) -> {
            boolean base = modifier.id().equals(Item.f_41374_) && player != null;
            double amount = modifier.amount() + (base ? player.getAttributeBaseValue(attribute) : 0);
            lines.add(Component.m_237113_((base ? " " : "+") + format.format(amount) + " " + attribute.name()));
        });
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines));
        return lines;
    }

    @Override
    public String toString() { return count + " " + item.getDescriptionId(); }
}
