/*
 * Declares one lookup that turns a non-null member id into its resolved member.
 */
package app.descriptors;

import members.MemberId;

import org.jetbrains.annotations.NotNull;

public interface Resolver {

    ResolvedMember resolve(@NotNull MemberId memberId);
}
