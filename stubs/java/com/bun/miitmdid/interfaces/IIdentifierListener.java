/** Stand-in for the OAID SDK's IIdentifierListener (stubs/, not the real SDK): hears the device ids. */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
