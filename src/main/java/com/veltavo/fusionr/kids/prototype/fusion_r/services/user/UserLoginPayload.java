/*
 * Immutable value pairing a realm with the UserCredentials to send.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r.services.user;

import lombok.Value;

@Value
public class UserLoginPayload {

  String realm;
  UserCredentials credentials;
}
