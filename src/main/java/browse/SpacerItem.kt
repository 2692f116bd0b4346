package browse

/** The empty row at the top of the browse list, leaving room under the filter bar. */
class SpacerItem
