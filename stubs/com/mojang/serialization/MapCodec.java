// Stand-in for Mojang's serialization MapCodec: a block codec handle (nothing is serialized through it).
package com.mojang.serialization;

public class MapCodec<A> {
}
