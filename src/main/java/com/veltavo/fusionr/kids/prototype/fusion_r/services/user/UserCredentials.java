/*
 * Immutable Lombok value holding one user token, with getters and equality.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r.services.user;

import lombok.Value;

@Value
public class UserCredentials {

  String toolboxUserToken;
}
