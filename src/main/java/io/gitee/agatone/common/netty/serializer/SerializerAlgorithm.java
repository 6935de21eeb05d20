/*
 * Holds the byte ids that identify a serialization format in frames.
 */
package io.gitee.agatone.common.netty.serializer;

/**
 * 序列化算法
 */
public interface SerializerAlgorithm {

    byte JSON = 1;

}
