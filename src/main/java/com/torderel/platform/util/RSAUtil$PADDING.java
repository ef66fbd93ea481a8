package com.torderel.platform.util;

public enum  RSAUtil$PADDING{
        NoPadding,//不填充
        PKCS1Padding,//PKCS1 填充
    }
