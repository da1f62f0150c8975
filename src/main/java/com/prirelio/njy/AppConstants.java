/*
 * Final class with no members, so it holds no constants and cannot be subclassed.
 */
package com.prirelio.njy;

public final class AppConstants {
}
