// Stand-in for Tencent QQ Connect (com.tencent.tauth): the error passed to IUiListener.onError.
package com.tencent.tauth;

/**
 * Holds no fields in this stub, unlike QQ Connect's UiError, which carries errorCode, errorMessage
 * and errorDetail.
 */
public class UiError {
}
