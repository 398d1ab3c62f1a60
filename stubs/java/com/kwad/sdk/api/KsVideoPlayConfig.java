/** Stand-in for the Kuaishou ad SDK's KsVideoPlayConfig (stubs/, not the real SDK): the play options, passed as null. */
package com.kwad.sdk.api;

public final class KsVideoPlayConfig {
}
