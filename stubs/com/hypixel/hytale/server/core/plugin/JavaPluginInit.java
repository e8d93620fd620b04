// Stand-in for a Hytale server type: what the server hands a plugin's constructor.
package com.hypixel.hytale.server.core.plugin;

public class JavaPluginInit {
}
