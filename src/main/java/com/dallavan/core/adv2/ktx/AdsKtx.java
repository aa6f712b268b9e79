/*
 * Declares an empty final class with no fields or methods.
 */
package com.dallavan.core.adv2.ktx;

public final class AdsKtx {
}
