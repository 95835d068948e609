/*
 * Supplies the JSON parsing pieces for Retrofit. One ObjectMapper is shared by a JSON:API
 * ResourceConverter over SonicNetworkModel.ENTITIES and by a plain Jackson converter factory. The
 * JSON:API and Jackson factories share the Converter.Factory type and are told apart by their
 * @Named qualifiers.
 */
package com.veltavo.networkmanager.injection;

import com.veltavo.networkmanager.SonicNetworkModel;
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
public class JsonApiModule {

    @Provides
    @Singleton
    public ObjectMapper provideObjectMapper() {
        // With FAIL_ON_UNKNOWN_PROPERTIES disabled, response fields that have no matching Java
        // property are skipped, so deserialization does not throw on them.
        return new ObjectMapper().disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
    }

    @Provides
    @Singleton
    public ResourceConverter provideSonicNetworkResourceConverter(ObjectMapper mapper) {
        return new ResourceConverter(mapper, SonicNetworkModel.ENTITIES);
    }

    @Named("Jackson")
    @Provides
    @Singleton
    public Converter.Factory provideJacksonConverterFactory(ObjectMapper mapper) {
        return JacksonConverterFactory.create(mapper);
    }

    @Named("JsonApiConverter")
    @Provides
    @Singleton
    public Converter.Factory provideJsonApiConverterFactory(ResourceConverter resourceConverter) {
        // The converter reads only the resource types registered in the ResourceConverter.
        return new JSONAPIConverterFactory(resourceConverter);
    }
}
