/**
 * Stand-in for the video player SDK's DWLogoWeexController: the logo shown over the player. This
 * player shows no logo, so there is nothing to update.
 */
package com.taobao.avplayer.interactivelifecycle.display.logo;

public class DWLogoWeexController {
    public void updateLogo() {
    }
}
