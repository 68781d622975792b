/*
 * Top-level constants shared across the module: a zero value, the 200 success code, the log tag
 * used by BaseViewModel, and string keys.
 */
package com.zaltabex.module_host.constant

const val ZERO = 0
const val SUCCESS_CODE = 200
const val HOTSX = "hotsx"
const val PID = "pid"
const val TITLE = "title"
const val PATH = "path"
const val URL = "url"
const val COLLECTION = "collection"
const val HISTORY = "history"
const val URL_HISTORY = "url_history"
const val MINE_CLASS = "mine_class"
const val MESSAGE = "message"
const val PRO_FLAG = "pro_flag"
const val START_FLAG = "start_flag"
const val empty = ""
