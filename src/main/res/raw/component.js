/* The container's bundled page-component script: none is bundled in this program. */
