/*
 * Static shared holder for a RestApiCode list and an int baseCode.
 */
package com.cydenex.wanwujie.bport.http;

import java.util.ArrayList;
import java.util.List;

class EnumsRestApiCode {
	public static List<RestApiCode> _enumArray = new ArrayList<RestApiCode>();
	public static int baseCode;
}
