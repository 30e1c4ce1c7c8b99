/*
 * Mutable header row data; showMore defaults to false and moreAction to 0.
 */
package com.obteza.child.dashboard.model

class AppUseHeaderModel(var title: String,var titleIndex:String,var showMore:Boolean = false,var moreAction:Int = 0)
