// Stand-in for the Tapjoy SDK action request (no members used).
package com.tapjoy;

public interface TJActionRequest {
}
