/*
 * Lists two padding choices: none, or PKCS1 padding.
 */
package com.torderel.wallet.kits.util;

public enum RSAUtil$PADDING
{
    NoPadding,PKCS1Padding
}
