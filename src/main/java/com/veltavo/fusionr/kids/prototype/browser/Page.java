/*
 * The pages the browser screen can show; BrowserViewModel handles each constant in its switches.
 */
package com.veltavo.fusionr.kids.prototype.browser;

public enum Page {
    FAQ,
    NEWSLETTER,
    KIDSAFE,
    LEGAL,
    PRIVACY
}
