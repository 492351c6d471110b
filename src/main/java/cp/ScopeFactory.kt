/*
 * Contract for building a MenuItemScope from a given ScopeContext.
 */
package cp

import dp.ScopeContext

interface ScopeFactory {
  fun create(context: ScopeContext): MenuItemScope
}
