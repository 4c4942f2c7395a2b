// Stand-in for Forge's RenderHandEvent, posted before the first-person hand renders.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class RenderHandEvent extends Event {}
