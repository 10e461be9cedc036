/*
 * Holds two sample JSON payloads as string constants. Each wraps its content in a "data" object
 * next to a "result" code of 200. The field names line up with the parcelable classes in this
 * package: group items use name, key, type, isMandatory, depends and ext, and option lists use
 * icon, childKey and items. The strings embed inline // notes, so parsing them needs a reader that
 * tolerates comments.
 */
package com.ixrodex.ticket.gson

/**
 * Describes a page with a title, a QR-code flag and three groups, each holding one item. The
 * "category" item lists "location" in its depends, which is the key of the first group's item, so
 * category options are tied to the chosen location. The "description" item carries an ext object
 * that allows one photo under the "image" key and a text length of up to 4000.
 */
val testJson = "{\n" +
        "    \"result\": 200,\n" +
        "    \"data\": {\n" +
        "        \"title\": \"How can we help?\",        // page title on top left\n" +
        "        \"qrCodeSupport\": false,             // qr code title and icon on top right\n" +
        "        \"groups\": [\n" +
        "            {\n" +
        "                \"name\": \"Select your location\",\n" +
        "                \"icon\": \"iconName\",\n" +
        "                \"isMandatory\": true,\n" +
        "                \"items\": [\n" +
        "                    {\n" +
        "                        \"name\": \"Location\",\n" +
        "                        \"key\": \"location\",\n" +
        "                        \"type\": \"list\",\n" +
        "                        \"isMandatory\": true\n" +
        "                    }\n" +
        "                ]\n" +
        "            },{\n" +
        "                \"name\": \"Select a category\",\n" +
        "                \"icon\": \"iconName\",\n" +
        "                \"isMandatory\": true,\n" +
        "                \"items\": [\n" +
        "                    {\n" +
        "                        \"name\": \"Category\",\n" +
        "                        \"key\": \"category\",\n" +
        "                        \"type\": \"iconlist\",\n" +
        "                        \"isMandatory\": true,\n" +
        "                        \"depends\": [\"location\"]\n" +
        "                    }\n" +
        "                ]\n" +
        "            },{\n" +
        "                \"name\": \"Describe the issue\",\n" +
        "                \"icon\": \"iconName\",\n" +
        "                \"isMandatory\": true,\n" +
        "                \"items\": [\n" +
        "                    {\n" +
        "                        \"name\": \"Add the description here...\",\n" +
        "                        \"key\": \"description\",\n" +
        "                        \"type\": \"text\",\n" +
        "                        \"isMandatory\": true,\n" +
        "                        \"ext\": {\n" +
        "                            \"addPhoto\": true,\n" +
        "                            \"photoKey\": \"image\",\n" +
        "                            \"maxPhoto\": 1,\n" +
        "                            \"maxLength\": 4000 \n" +
        "                        }\n" +
        "                    }\n" +
        "                ]\n" +
        "            }\n" +
        "        ]\n" +
        "    }\n" +
        "}"

/**
 * Describes a single option list keyed "category" with the "iconlist" type and a childKey of
 * "category". Each entry has an id, a name, an icon file and a type. The entries with an empty
 * type are, by the embedded note, the last level of choice. The "More" entry has type "list"
 * instead, marking that it leads to a further list.
 */
val categoryData = "{\n" +
        "    \"result\": 200,\n" +
        "    \"data\": {\n" +
        "        \"name\": \"Category\",\n" +
        "        \"icon\": \"\",             // empty string here\n" +
        "        \"key\": \"category\",\n" +
        "        \"type\": \"iconlist\",                // list, iconlist, checklist, input, text, label\n" +
        "        \"isMandatory\": true,\n" +
        "        \"childKey\": \"category\",\n" +
        "        \"items\": [\n" +
        "            {\n" +
        "                \"id\": \"cat-id-001\",\n" +
        "                \"name\": \"Office Cleanliness\",\n" +
        "                \"icon\": \"001.jpg\",\n" +
        "                \"type\": \"\",                 // keep it empty means it is the latest item\n" +
        "                \"isMandatory\": true\n" +
        "            },{\n" +
        "                \"id\": \"cat-id-02\",\n" +
        "                \"name\": \"Heating & Cooling\",\n" +
        "                \"icon\": \"002.jpg\",\n" +
        "                \"type\": \"\",\n" +
        "                \"isMandatory\": true\n" +
        "            },{\n" +
        "                \"id\": constCategoryMore,\n" +
        "                \"name\": \"More\",\n" +
        "                \"icon\": \"more.jpg\",\n" +
        "                \"type\": \"list\",\n" +
        "                \"isMandatory\": true\n" +
        "            }, {\n" +
        "                \"id\": \"cat-id-001\",\n" +
        "                \"name\": \"Office Cleanliness\",\n" +
        "                \"icon\": \"001.jpg\",\n" +
        "                \"type\": \"\",                 // keep it empty means it is the latest item\n" +
        "                \"isMandatory\": true\n" +
        "            },{\n" +
        "                \"id\": \"cat-id-02\",\n" +
        "                \"name\": \"Heating & Cooling\",\n" +
        "                \"icon\": \"002.jpg\",\n" +
        "                \"type\": \"\",\n" +
        "                \"isMandatory\": true\n" +
        "            },{\n" +
        "                \"id\": constCategoryMore,\n" +
        "                \"name\": \"More\",\n" +
        "                \"icon\": \"more.jpg\",\n" +
        "                \"type\": \"list\",\n" +
        "                \"isMandatory\": true\n" +
        "            }\n" +
        "        ]\n" +
        "    }\n" +
        "}"
