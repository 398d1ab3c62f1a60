/** Stand-in for the GDT ad SDK's VideoAdValidity (stubs/, not the real SDK): whether a loaded video ad can be shown. */
package com.qq.e.comm.util;

public enum VideoAdValidity {
    VALID,
    NONE_CACHE
}
