/*
 * Immutable value holding a login token and a last login time, both strings.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r.services.user;

import lombok.Value;

@Value
public class UserLoginResponse {

  String token;
  String lastLoginTime;
}
