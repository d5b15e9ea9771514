/*
 * Business category with the same id and name keys as CategoryPayload.
 */
package com.obmebex.app.api.payloads;

public class BussinessCategoryPayload extends CategoryPayload {
}
