/*
 * Dagger module that builds the JSON conversion chain for Retrofit. A lenient ObjectMapper feeds
 * both a plain Jackson converter factory and a JSON:API ResourceConverter over the model classes
 * in FusionRClient.MODELS. The @Named("jsonApi") factory wraps that converter, with the plain
 * Jackson factory as its fallback. The ObjectMapper and the plain factory are unscoped, so each
 * request builds a new one; the model array, the ResourceConverter and the jsonApi factory are
 * singletons.
 */
package com.veltavo.fusionr.kids.prototype.application;

import com.veltavo.fusionr.kids.prototype.fusion_r.FusionRClient;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.jasminb.jsonapi.ResourceConverter;
import com.github.jasminb.jsonapi.retrofit.JSONAPIConverterFactory;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import retrofit2.Converter;
import retrofit2.converter.jackson.JacksonConverterFactory;

@dagger.Module
public class JacksonModule {

    @Provides
    public static ObjectMapper provideObjectMapper() {
        // Input properties marked as ignored are skipped rather than failing deserialization.
        return new ObjectMapper().disable(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES);
    }

    @Provides
    static Converter.Factory provideJacksonConverterFactory(ObjectMapper objectMapper) {
        return JacksonConverterFactory.create(objectMapper);
    }

    @Provides
    @Named("appModel")
    @Singleton
    public static Class<?>[] provideAppModel() {
        return FusionRClient.MODELS;
    }

    @Provides @Singleton
    public static ResourceConverter provideFusionRResourceConverter(
            ObjectMapper objectMapper,
            @Named("appModel") Class<?>[] resources
    ) {
        ResourceConverter resourceConverter = new ResourceConverter(objectMapper, resources);
        // Included resources whose types are not in the model array are accepted when reading
        // responses instead of causing an error.
        resourceConverter.enableDeserializationOption(
                com.github.jasminb.jsonapi.DeserializationFeature.ALLOW_UNKNOWN_INCLUSIONS);
        return resourceConverter;
    }

    /**
     * JSON:API converter factory that falls back to {@code nonJsonApi} for types it does not
     * handle.
     */
    @Provides
    @Named("jsonApi")
    @Singleton
    static Converter.Factory provideJsonApiConverterFactory(
            ResourceConverter resourceConverter,
            Converter.Factory nonJsonApi
    ) {
        JSONAPIConverterFactory jsonApiConverterFactory =
                new JSONAPIConverterFactory(resourceConverter);
        jsonApiConverterFactory.setAlternativeFactory(nonJsonApi);
        return jsonApiConverterFactory;
    }
}
