// Stand-in for a Hytale server type: an entity's model, by asset id and model path.
package com.hypixel.hytale.server.core.modules.entity.component;

public record Model(String modelAssetId, String model) {

    public String getModelAssetId() {
        return this.modelAssetId;
    }

    public String getModel() {
        return this.model;
    }
}
