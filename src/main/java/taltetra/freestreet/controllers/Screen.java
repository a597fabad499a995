/*
 * Enumerates four screen identifiers: MYCAL, SPORT_LIST, SINGLE_CALNDAR and SETTING.
 */
package taltetra.freestreet.controllers;

public enum Screen {

    MYCAL,SPORT_LIST, SINGLE_CALNDAR, SETTING;



}
