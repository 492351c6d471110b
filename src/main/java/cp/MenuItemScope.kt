/*
 * A MenuItem2 that also exposes a ScopeContext.
 */
package cp

import dp.ScopeContext
import no.MenuItem2

interface MenuItemScope : MenuItem2 {
  val scopeContext: ScopeContext
}
