// Stand-in for DataFixerUpper's RecordCodecBuilder: a field decoder and the constructor it feeds.
package com.mojang.serialization.codecs;

import java.util.function.Function;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

public final class RecordCodecBuilder<O, F> {
    private final Function<JsonObject, F> decoder;

    public RecordCodecBuilder(Function<JsonObject, F> decoder) {
        this.decoder = decoder;
    }

    /**
     * Yields a codec that only decodes JSON; the real one also encodes and works over any
     * DynamicOps.
     */
    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> record = builder.apply(new Instance<>());
        return record.decoder::apply;
    }

    public static final class Instance<O> {
        public <A> P1<O, A> group(RecordCodecBuilder<O, A> field) { return new P1<>(field); }
    }

    public record P1<O, A>(RecordCodecBuilder<O, A> field) {
        public <R> RecordCodecBuilder<O, R> apply(Instance<O> instance, Function<A, R> constructor) {
            return new RecordCodecBuilder<>(json -> constructor.apply(field.decoder.apply(json)));
        }
    }
}
