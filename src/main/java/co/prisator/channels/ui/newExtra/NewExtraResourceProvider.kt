/*
 * Supplies the new-extra screen's titles by reading Android string resources through the given
 * context, with one getter per interface method. Callers that depend on
 * NewExtraResourceProviderIntf get localized text without holding a Context themselves.
 */
package co.prisator.channels.ui.newExtra

import android.content.Context
import co.prisator.channels.R

/**
 * Nothing is cached here, so each call does a fresh resource lookup.
 */
class NewExtraResourceProvider(private val _context: Context) : NewExtraResourceProviderIntf
{
    override fun getLinkTitle(): String
    {
        return _context.getString(R.string.new_extra_add_link_title)
    }

    override fun getImageTitle(): String
    {
        return _context.getString(R.string.new_extra_image_upload_title)
    }

    override fun getDocumentTitle(): String
    {
        // The document title comes from the PDF-upload string resource.
        return _context.getString(R.string.new_extra_pdf_upload_title)
    }

    override fun getVideoTitle(): String
    {
        return _context.getString(R.string.new_extra_video_upload_title)
    }

    override fun getUnknownTitle(): String
    {
        // This is the fallback title for an upload whose kind matches none of the other titles.
        return _context.getString(R.string.new_extra_unknown_upload_title)
    }

    override fun getDiscardChangesTitle(): String
    {
        return _context.getString(R.string.discard_changes)
    }

    override fun getDiscardTitle(): String
    {
        return _context.getString(R.string.discard_option)
    }

    override fun getEditAndSortTitle(): String
    {
        return _context.getString(R.string.section_edit_sort_title)
    }
}
