package push

/**
 * The push entry a click dispatcher may be bound to (ClickDispatcher kind 2); that click only
 * checks the entry is there and does nothing else, so it carries no members.
 */
class PushEntry
