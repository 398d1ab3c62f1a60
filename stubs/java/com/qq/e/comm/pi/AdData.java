/** Stand-in for the GDT ad SDK's AdData (stubs/, not the real SDK): the data bound to an express ad view. */
package com.qq.e.comm.pi;

public interface AdData {
    int getAdPatternType();
}
