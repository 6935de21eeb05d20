package io.gitee.agatone.common.netty.serializer;

/**
 * 序列化
 */
public interface Serializer {

    /**
     * The codec writes and reads with this instance; its algorithm byte goes into every header.
     */
    Serializer Default = new JsonSerializer();

    byte getSerializerAlgorithm();

    /**
     * 序列化
     *
     * @param object 对象
     * @return byte[]
     */
    <T> byte[] serializer(T object);

    /**
     * 反序列化
     *
     * @param clazz 对象类型
     * @param bytes 数据
     * @return 对象
     */
    <T> T deSerializer(Class<T> clazz, byte[] bytes);

}
