/*
 * Shows the stored domain whitelist and lets its entries be changed. refreshDomains reloads the
 * list from DomainWhitelistStore and shows the empty text when there are no entries. A tapped row
 * opens a two-item menu: edit opens a prompt prefilled with the domain and handled by
 * PromptCancelListener, and remove saves the list without that domain and reloads it at once.
 */
package com.quarazo.telnet.client.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.quarazo.telnet.client.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.DomainWhitelistBinding;
import unnamed.DomainWhitelistStore;
import unnamed.PromptCancelListener;
import unnamed.ViewActionDispatcher;

/**
 * The domain whitelist (DomainWhitelistStore): add (ViewActionDispatcher 4), edit
 * (PromptCancelListener 0) and remove entries. No screen links here; it is opened by an explicit
 * intent.
 */
public final class DomainWhitelistActivity extends BaseActivity {
    // Stability marker; no behaviour.
    public static final int initMarker = 0;

    public DomainWhitelistBinding binding;

    @Override
    public String getScreenTitle() {
        return getString(R.string.domain_whitelist_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new DomainWhitelistBinding(getLayoutInflater().inflate(R.layout.activity_domain_whitelist, null, false));
        setContentView(binding.root);
        applyInsetsListener(binding.root);
        setupToolbar(binding.toolbar);
        binding.addButton.setOnClickListener(new ViewActionDispatcher(4, this));
        // The row's string is read back from the adapter, so the domain itself is passed on rather
        // than an index.
        binding.domainList.setOnItemClickListener((parent, view, position, id) ->
                showDomainActions((String) parent.getItemAtPosition(position)));
        refreshDomains();
    }

    public void refreshDomains() {
        List<String> domains = DomainWhitelistStore.load();
        binding.domainList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, domains));
        binding.emptyText.setVisibility(domains.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void showDomainActions(String domain) {
        String[] items = {getString(R.string.domain_edit), getString(R.string.domain_remove)};
        new AlertDialog.Builder(this)
                .setTitle(domain)
                .setItems(items, (dialog, which) -> {
                    // Index 0 is the edit item and any other index is remove, matching the order
                    // of items above.
                    if (which == 0) {
                        editDomain(domain);
                    } else {
                        removeDomain(domain);
                    }
                })
                .show();
    }

    private void editDomain(String domain) {
        EditText editText = new EditText(this);
        editText.setSingleLine(true);
        editText.setText(domain);
        // Places the cursor after the current text.
        editText.setSelection(domain.length());
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.domain_edit))
                .setView(editText)
                .setPositiveButton(getString(R.string.save), new PromptCancelListener(editText, this, domain, 0))
                .setNegativeButton(getString(R.string.cancel), null)
                .show();
    }

    private void removeDomain(String domain) {
        // Copied before removal so the list returned by the store is left unchanged. remove drops
        // only the first equal entry; a domain no longer stored leaves the list as it was, but it
        // is still saved and the toast still shows.
        List<String> domains = new ArrayList<>(DomainWhitelistStore.load());
        domains.remove(domain);
        DomainWhitelistStore.save(domains);
        refreshDomains();
        ToastUtils.showShort(getString(R.string.domain_removed), new Object[0]);
    }
}
