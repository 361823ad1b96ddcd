// Stand-in for DataFixerUpper's MapCodec: a block's codec, which the stand-in never reads.
package com.mojang.serialization;

/**
 * Empty, unlike DataFixerUpper's MapCodec.
 */
public class MapCodec<A> {
}
