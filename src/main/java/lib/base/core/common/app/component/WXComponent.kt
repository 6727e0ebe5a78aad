/*
 * An empty class with no members; each AppComponent creates one.
 */
package lib.base.core.common.app.component

class WXComponent
