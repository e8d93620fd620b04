// Stand-in for a Hytale server type: a logger that writes through java.util.logging.
package com.hypixel.hytale.logger;

import java.util.logging.Level;
import java.util.logging.Logger;

public record HytaleLogger(Logger logger) {

    public Api at(Level level) {
        return message -> this.logger.logp(level, this.logger.getName(), null, message);
    }

    public interface Api {
        void log(String message);
    }
}
