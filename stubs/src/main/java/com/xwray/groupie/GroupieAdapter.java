// Stand-in for Groupie's com.xwray.groupie.GroupieAdapter (not served): the group adapter over
// plain GroupieViewHolders.
package com.xwray.groupie;

public class GroupieAdapter extends GroupAdapter<GroupieViewHolder> {
}
