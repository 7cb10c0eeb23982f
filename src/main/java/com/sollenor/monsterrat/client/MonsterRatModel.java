/*
 * Points GeckoLib at the wolf geometry, texture and animation files for MonsterRatEntity. Each
 * getter ignores the entity it receives and returns one shared constant, so every instance uses
 * identical assets.
 */
package com.sollenor.monsterrat.client;

import com.sollenor.monsterrat.entity.MonsterRatEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public final class MonsterRatModel extends GeoModel<MonsterRatEntity> {
    /**
     * Each location resolves under assets/bigbadwolf/ in the loaded resources, for example
     * assets/bigbadwolf/geo/entity/bigbadwolf.geo.json.
     */
    private static final ResourceLocation MODEL =
            new ResourceLocation("bigbadwolf", "geo/entity/bigbadwolf.geo.json");
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("bigbadwolf", "textures/entity/bigbadwolf.png");
    private static final ResourceLocation ANIMATION =
            new ResourceLocation("bigbadwolf", "animations/entity/bigbadwolf.animation.json");

    @Override
    public ResourceLocation getModelResource(MonsterRatEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(MonsterRatEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(MonsterRatEntity animatable) {
        return ANIMATION;
    }
}
