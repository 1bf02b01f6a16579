// Stand-in for XBanner's page-change effects (the XBanner library is not served): only the one the code uses.
package com.stx.xhb.androidx.transformers;

public enum Transformer {
    Default
}
