/*
 * Kinds of EventMessage. The summary fragment reads the data of both movie kinds as a Movie.
 */
package com.beltavik.ytslite.api2;

public enum EventType
{
	SIDE_MENU_FILTER, MOVIE_DETAIL_VIEW, MOVIE_DATA_UPDATE, MOVIE_SEARCH, USER_LOGIN, USER_PROFILE_VIEW, EDIT_USER_DETAIL, IMAGE_PICKED
}
