/*
 * Implements Serializer with Gson, turning objects into JSON text encoded as UTF-8 bytes and back,
 * and reports the JSON algorithm id.
 */
package io.gitee.agatone.common.netty.serializer;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

/**
 * json序列化
 */
public class JsonSerializer implements Serializer {

    private static final Gson gson = new Gson();

    @Override
    public byte getSerializerAlgorithm() {
        return SerializerAlgorithm.JSON;
    }

    @Override
    public <T> byte[] serializer(T object) {
        return gson.toJson(object).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public <T> T deSerializer(Class<T> clazz, byte[] bytes) {
        // Decodes with the same charset that serializer uses.
        return gson.fromJson(new String(bytes, StandardCharsets.UTF_8), clazz);
    }
}
