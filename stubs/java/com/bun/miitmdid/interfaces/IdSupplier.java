/** Stand-in for the OAID SDK's IdSupplier (stubs/, not the real SDK): the device ids. */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();
}
